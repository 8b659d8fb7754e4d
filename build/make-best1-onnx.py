#!/usr/bin/env python3
"""Writes src/main/assets/best1.onnx, a stand-in for the trained detector that
app.util2.OnnxDetector loads (the trained model is not part of the sources).

It takes the input `images` [1,3,640,640] (float) and gives `output` [1,6,1]: the mean of each of
the three channels, twice (ReduceMean -> Reshape -> Concat). It finds no objects; it only has the
input and output that the detector code expects. The protobuf bytes of the ModelProto are written
by hand, so no `onnx` package is needed.
"""
import os
import struct


def varint(n):
    out = b""
    n &= (1 << 64) - 1
    while True:
        b = n & 0x7F
        n >>= 7
        if n:
            out += bytes([b | 0x80])
        else:
            return out + bytes([b])


def key(field, wire):
    return varint(field << 3 | wire)


def f_int(field, n):
    return key(field, 0) + varint(n)


def f_bytes(field, data):
    if isinstance(data, str):
        data = data.encode()
    return key(field, 2) + varint(len(data)) + data


def attr_int(name, i):
    return f_bytes(1, name) + f_int(3, i) + f_int(20, 2)           # AttributeProto, type INT


def attr_ints(name, ints):
    return f_bytes(1, name) + b"".join(f_int(8, i) for i in ints) + f_int(20, 7)  # type INTS


def node(op, inputs, outputs, name, attrs=()):
    return (b"".join(f_bytes(1, i) for i in inputs) + b"".join(f_bytes(2, o) for o in outputs)
            + f_bytes(3, name) + f_bytes(4, op) + b"".join(f_bytes(5, a) for a in attrs))


def value_info(name, dims, elem_type=1):
    shape = b"".join(f_bytes(1, f_int(1, d)) for d in dims)        # TensorShapeProto.dim.dim_value
    tensor = f_int(1, elem_type) + f_bytes(2, shape)                # TypeProto.Tensor
    return f_bytes(1, name) + f_bytes(2, f_bytes(1, tensor))        # ValueInfoProto


def int64_tensor(name, values):
    return (b"".join(f_int(1, d) for d in [len(values)]) + f_int(2, 7)   # dims, data_type INT64
            + f_bytes(8, name) + f_bytes(9, struct.pack("<%dq" % len(values), *values)))


graph = (f_bytes(1, node("ReduceMean", ["images"], ["means"], "mean",
                         [attr_ints("axes", [2, 3]), attr_int("keepdims", 0)]))
         + f_bytes(1, node("Reshape", ["means", "shape"], ["rows"], "reshape"))
         + f_bytes(1, node("Concat", ["rows", "rows"], ["output"], "concat", [attr_int("axis", 1)]))
         + f_bytes(2, "best1_stand_in")
         + f_bytes(5, int64_tensor("shape", [1, 3, 1]))
         + f_bytes(11, value_info("images", [1, 3, 640, 640]))
         + f_bytes(12, value_info("output", [1, 6, 1])))
model = (f_int(1, 7)                                               # ir_version
         + f_bytes(2, "make-best1-onnx.py")                         # producer_name
         + f_bytes(7, graph)
         + f_bytes(8, f_bytes(1, "") + f_int(2, 13)))               # opset_import: ai.onnx 13

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "best1.onnx")
with open(path, "wb") as f:
    f.write(model)
print(os.path.normpath(path), len(model), "bytes")
