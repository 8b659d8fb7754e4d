#!/usr/bin/env python3
"""Writes src/main/assets/iconfont.ttf, a stand-in for the app's icon font (R.string.font_file_name,
loaded with Typeface.createFromAsset by SettingActivity and SettingTipsActivity; the real font is not
part of the sources). It is the smallest well-formed TrueType font: one empty glyph (.notdef), a
format-4 cmap with only the end segment, and the tables a TrueType font must have.
"""
import os
import struct


def checksum(data):
    data += b"\0" * (-len(data) % 4)
    return sum(struct.unpack(">%dI" % (len(data) // 4), data)) & 0xFFFFFFFF


def name_table():
    strings = [(1, "iconfont"), (2, "Regular"), (4, "iconfont"), (6, "iconfont")]
    records, pool = b"", b""
    for name_id, text in strings:
        raw = text.encode("utf-16-be")
        records += struct.pack(">6H", 3, 1, 0x409, name_id, len(raw), len(pool))
        pool += raw
    return struct.pack(">3H", 0, len(strings), 6 + len(records)) + records + pool


def cmap_table():
    # format 4 with the single 0xFFFF end segment: no character maps to a glyph
    sub = struct.pack(">7H", 4, 24, 0, 2, 2, 0, 0) + struct.pack(">H", 0xFFFF) + struct.pack(">H", 0) \
        + struct.pack(">H", 0xFFFF) + struct.pack(">h", 1) + struct.pack(">H", 0)
    return struct.pack(">2H", 0, 1) + struct.pack(">2HI", 3, 1, 12) + sub


tables = {
    b"head": struct.pack(">2HIIIHHqqhhhhHHhhh", 1, 0, 0x00010000, 0, 0x5F0F3CF5, 0x000B, 1000,
                         0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0),
    b"hhea": struct.pack(">2HhhhHhhhhhhhhhhhH", 1, 0, 800, -200, 0, 500, 0, 0, 0, 1, 0, 0,
                         0, 0, 0, 0, 0, 1),
    b"maxp": struct.pack(">IH13H", 0x00010000, 1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0),
    b"OS/2": struct.pack(">HhHHHhhhhhhhhhhh10s4I4sHHHhhhHH", 1, 500, 400, 5, 0, 650, 600, 0, 75,
                         650, 600, 0, 350, 50, 250, 0, b"\0" * 10, 0, 0, 0, 0, b"NONE", 0x40,
                         0xFFFF, 0xFFFF, 800, -200, 0, 800, 200) + struct.pack(">2I", 1, 0),
    b"hmtx": struct.pack(">Hh", 500, 0),
    b"cmap": cmap_table(),
    b"loca": struct.pack(">2H", 0, 0),
    b"glyf": b"",
    b"name": name_table(),
    b"post": struct.pack(">IIhhIIIII", 0x00030000, 0, -100, 50, 0, 0, 0, 0, 0),
}

tags = sorted(tables)
num = len(tags)
entry_selector = num.bit_length() - 1
search_range = (1 << entry_selector) * 16
header = struct.pack(">IHHHH", 0x00010000, num, search_range, entry_selector, num * 16 - search_range)
offset = len(header) + 16 * num
directory, body = b"", b""
for tag in tags:
    data = tables[tag]
    directory += struct.pack(">4sIII", tag, checksum(data), offset + len(body), len(data))
    body += data + b"\0" * (-len(data) % 4)
font = bytearray(header + directory + body)
# head.checkSumAdjustment
head_offset = struct.unpack(">I", font[len(header) + 16 * tags.index(b"head") + 8:][:4])[0]
struct.pack_into(">I", font, head_offset + 8, (0xB1B0AFBA - checksum(bytes(font))) & 0xFFFFFFFF)

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "iconfont.ttf")
with open(path, "wb") as f:
    f.write(font)
print(os.path.normpath(path), len(font), "bytes")
