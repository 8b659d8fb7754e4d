/*
 * Chained hash map keyed by primitive long values. get, put and remove hash a key by XOR-ing its
 * high and low 32 bits, clearing the sign bit and taking the remainder by capacity. Collisions
 * chain through Entry.next, and each new key is placed at the head of its bucket. put doubles the
 * table once size passes threshold, and resize rehashes every entry into the new array.
 */
package app.store2;

import java.util.Arrays;

/**
 * 以long为key的HashMap
 * long key高低32位异或后取模定位桶
 */
public final class LongHashMap<T> {
    private int capacity;//桶数量,默认为16

    private int size;//键值对数量

    private int threshold; //扩容阈值(capacity*4/3)

    private Entry<T>[] table;

    /**
     * 链表节点,hash碰撞时通过next串联
     */
    public static final class Entry<T> {
        final long key;
        T value;
        Entry<T> next;

        public Entry(long key, T value, Entry<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public LongHashMap() {
        this(16);
    }

    /**
     * 指定初始capacity
     */
    public LongHashMap(int capacity) {
        // Capacity is used as the divisor for bucket indexes, so it must be positive; the default
        // 16 gives a threshold of 21.
        this.capacity = capacity;
        this.threshold = capacity * 4 / 3;//扩容阈值
        this.table = new Entry[capacity];
    }

    /**
     * 清空所有桶
     */
    public void clear() {
        this.size = 0;
        // Buckets are emptied but the table keeps its current capacity.
        Arrays.fill(this.table, null);
    }

    /**
     * 同hashMap.get()方法(区别于hashCode算法不同)
     */
    public T get(long key) {
        // E.g. key 0x0000000100000002 hashes to 1 ^ 2 = 3, which falls in bucket 3 of 16.
        int rawHash = (((int) (key >>> 32)) ^ ((int) key));
        rawHash = rawHash & 0x7fffffff;
        int index = rawHash % this.capacity;//桶index

        for (Entry<T> e = this.table[index]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        // A missing key and a key stored with a null value both return null.
        return null;
    }

    /**
     * 按minimumCapacity*5/3重新分配桶
     */
    public void ensureCapacity(int minimumCapacity) {
        // Resizes unconditionally to five thirds of the request, e.g. 30 gives 50 buckets, even if
        // that is smaller than the current table.
        resize((5 * minimumCapacity) / 3);
    }

    public T put(long key, T value) {
        int hash = (((int) (key >>> 32)) ^ ((int) key)) & 0x7fffffff;
        int index = hash % this.capacity;

        Entry<T> entry = this.table[index];
        for (Entry<T> e = entry; e != null; e = e.next) {
            // A duplicate key replaces the value and returns the old one without changing size.
            if (e.key == key) {
                T oldValue = e.value;
                e.value = value;
                return oldValue;
            }
        }


        // Prepending needs no tail walk; the existing chain becomes the new entry's next.
        this.table[index] = new Entry<T>(key, value, entry);
        this.size++;

        // With threshold at four thirds of capacity, the default table reaches 22 entries before
        // it doubles to 32.
        if (this.size > this.threshold) {
            resize(this.capacity * 2);//扩容
        }

        return null;
    }

    /**
     * 同样移除key && value,while循环判断
     */
    public T remove(long key) {
        int hash = (((int) (key >>> 32)) ^ ((int) key)) & 0x7fffffff;
        int index = hash % this.capacity;

        Entry<T> e = this.table[index];
        Entry<T> prev = null;
        while (e != null) {
            Entry<T> next = e.next;
            if (e.key == key) {
                if (prev == null) {
                    this.table[index] = next;
                } else {
                    prev.next = next;
                }

                this.size--;
                return e.value;
            }

            prev = e;
            e = next;
        }
        return null;
    }

    /**
     * 扩容
     */
    public void resize(int newCapacity) {
        Entry[] newTable = new Entry[newCapacity];
        Entry<T> e;
        int hash;
        int index;

        int len = this.table.length;
        for (int j = 0; j < len; j++) {
            e = this.table[j];

            while (e != null) {
                hash = (((int) e.key) ^ ((int) (e.key >>> 32))) & 0x7fffffff;//key的hash不变
                index = hash % newCapacity;//capacity不同,index不同

                Entry next = e.next;

                // Entries are pushed onto the head of their new bucket, so entries that land in
                // the same bucket end up in reverse order.
                e.next = newTable[index];
                newTable[index] = e;
                e = next;
            }
        }

        this.table = newTable;
        this.capacity = newCapacity;//扩容
        this.threshold = (newCapacity * 4) / 3;
    }
}
