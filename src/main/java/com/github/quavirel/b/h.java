package com.github.quavirel.b;

public class h implements g {

    @Override
    public ClippingTransform a(int state) {
        switch (state) {
            case 0:
                return new c_2();

            case 1:
                return new e();

            case 2:
                return new d();

            case 4:
                return new f();

            case 5:
                return new a_2();

            // State 3, negative values and anything above 5 all fall through to i.
            default:
                return new i();
        }
    }
}
