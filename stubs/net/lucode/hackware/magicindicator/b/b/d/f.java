// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, not on Maven Central):
// obfuscated name of ContentPositionDataProvider: where a tab's content lies inside it
// (a() left, b() right, c() top, d() bottom).
package net.lucode.hackware.magicindicator.b.b.d;

public abstract class f {
    public abstract int a();

    public abstract int b();

    public abstract int c();

    public abstract int d();
}
