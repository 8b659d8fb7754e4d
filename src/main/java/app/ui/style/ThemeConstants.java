/*
 * Supplies fixed values for an interface's accessors; every method returns a constant except two,
 * which delegate to others so their values stay in step.
 */
package app.ui.style;

public class ThemeConstants implements e.g.b.a {
    @Override
    public int b() {
        // Returns 24 by way of k.
        return k();
    }

    @Override
    public int d() {
        // Returns 16 by way of j.
        return j();
    }

    @Override
    public int a() {
        return 3;
    }

    @Override
    public int c() {
        return 30;
    }

    @Override
    public int e() {
        return 80;
    }

    @Override
    public float f() {
        return 14.0f;
    }

    @Override
    public int g() {
        return -285212673;
    }

    @Override
    public int h() {
        return 6;
    }

    @Override
    public int i() {
        return 0;
    }

    @Override
    public int j() {
        return 16;
    }

    @Override
    public int k() {
        return 24;
    }

    @Override
    public int l() {
        return 150;
    }

    @Override
    public int m() {
        return -2013265920;
    }
}
