// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated listener of the pager helper (b_2): a(index, prevIndex) when a page becomes selected.
package net.lucode.hackware.magicindicator;

public abstract class c {
    public abstract void a(int index, int prevIndex);
}
