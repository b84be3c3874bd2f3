package androidx.lifecycle;

/** A view model that a factory creates. */
public class ViewModel {
}
