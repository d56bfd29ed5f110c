/*
 * Accumulates an int hash from a sequence of values, where each value folds in as hash = hash * 37
 * + contribution, starting from 17, so the order of appends matters. append sends each primitive
 * array type to its own loop that folds in every element. Object arrays recurse through appendAll,
 * so nested arrays are hashed by content, and any other object contributes its own hashCode. The
 * result can be read with getHash or hashCode at any point.
 */
package com.brivono.internal;

public final class HashCodeBuilder {
    private final int multiplier;
    private int hash = 0;

    public HashCodeBuilder() {
        this.multiplier = 37;
        this.hash = 17;
    }

    /**
     * A null value multiplies the hash by 37 with nothing added, so 17 becomes 629, while an empty
     * array of any type leaves the hash unchanged. For example, appending new int[]{1, 2} to a
     * fresh builder gives 17*37+1 = 630, then 630*37+2 = 23312. Int arithmetic wraps silently on
     * overflow.
     */
    public final HashCodeBuilder append(Object array) {
        if(array == null) {
            this.hash *= this.multiplier;
        } else if(array.getClass().isArray()) {
            if(array instanceof long[]) {
                long[] longs = (long[])array;
                if(longs == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < longs.length; ++i) {
                        this.appendLong(longs[i]);
                    }
                }
            } else if(array instanceof int[]) {
                int[] ints = (int[])array;
                if(ints == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < ints.length; ++i) {
                        int value = ints[i];
                        this.hash = value + this.hash * this.multiplier;
                    }
                }
            } else if(array instanceof short[]) {
                short[] shorts = (short[])array;
                if(shorts == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < shorts.length; ++i) {
                        short value = shorts[i];
                        this.hash = value + this.hash * this.multiplier;
                    }
                }
            } else if(array instanceof char[]) {
                char[] chars = (char[])array;
                if(chars == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < chars.length; ++i) {
                        char value = chars[i];
                        this.hash = value + this.hash * this.multiplier;
                    }
                }
            } else if(array instanceof byte[]) {
                byte[] bytes = (byte[])array;
                if(bytes == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < bytes.length; ++i) {
                        byte value = bytes[i];
                        this.hash = value + this.hash * this.multiplier;
                    }
                }
            } else if(array instanceof double[]) {
                double[] doubles = (double[])array;
                if(doubles == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int  j = 0; j < doubles.length; ++j) {
                        double value = doubles[j];
                        // Doubles go through their bit pattern and the long folding, so equal
                        // doubles give equal contributions.
                        this.appendLong(Double.doubleToLongBits(value));
                    }
                }
            } else if(array instanceof float[]) {
                float[] floats = (float[])array;
                if(floats == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < floats.length; ++i) {
                        float value = floats[i];
                        // Floats contribute their raw int bit pattern directly.
                        this.hash = this.hash * this.multiplier + Float.floatToIntBits(value);
                    }
                }
            } else if(array instanceof boolean[]) {
                boolean[] bos = (boolean[])array;
                if(bos == null) {
                    this.hash *= this.multiplier;
                } else {
                    for(int i = 0; i < bos.length; ++i) {
                        // Here true contributes 0 and false contributes 1.
                        this.hash = (bos[i]?0:1) + this.hash * this.multiplier;
                    }
                }
            } else {
                // Any remaining array holds references, including nested primitive arrays such as
                // int[][], so the cast holds and each element is appended in turn.
                this.appendAll((Object[])array);
            }
        } else {
            this.hash = this.hash * this.multiplier + array.hashCode();
        }
        
        return this;
    }

    public final HashCodeBuilder appendAll(Object[] array) {
        if(array == null) {
            this.hash *= this.multiplier;
        } else {
            for(int i = 0; i < array.length; ++i) {
                Object element = array[i];
                this.append(element);
            }
        }

        return this;
    }
    
    private HashCodeBuilder appendLong(long func) {
        // Folds a long to an int by XORing it with itself shifted right 32 bits and keeping the
        // low 32 bits; for 5 that is 5 ^ 0 = 5.
        this.hash = this.hash * this.multiplier + (int)(func ^ func >> 32);
        return this;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    public final int getHash() {
        return this.hash;
    }
}
