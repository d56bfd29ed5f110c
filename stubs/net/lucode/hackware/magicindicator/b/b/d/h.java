// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of CommonPagerTitleView.OnPagerTitleChangeListener: a() selected, b() deselected.
package net.lucode.hackware.magicindicator.b.b.d;

public interface h {
    void a(int index, int totalCount);

    void b(int index, int totalCount);
}
