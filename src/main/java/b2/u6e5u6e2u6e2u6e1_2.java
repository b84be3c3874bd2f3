package b2;

/** Holds the single "no value" result. */
public final class u6e5u6e2u6e2u6e1_2 {
    public static final Object ۥۣۤۢ = units.UnitValue.INSTANCE;

    private u6e5u6e2u6e2u6e1_2() {
    }
}
