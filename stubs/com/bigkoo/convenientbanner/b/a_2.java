// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not on Maven Central):
// obfuscated name of CBViewHolderCreator: a() makes a new holder (a b.b).
package com.bigkoo.convenientbanner.b;

public interface a_2 {
    Object a();
}
