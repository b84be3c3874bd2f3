package androidx.lifecycle;

/** A view model that a factory creates. */
public class u6e6u6e1u6e4u6e0_2 {
}
