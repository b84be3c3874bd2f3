package androidx.lifecycle;

import viewmodel.Extras;

/** Creates view models (like ViewModelProvider.Factory). */
public interface u6e6u6e2u6e7u6e7_2 {
    u6e6u6e1u6e4u6e0_2 ۥ۠۟ۦ(Class cls, Extras extras);
}
