package signal;

import continuations.ContinuationImpl;

/** A one-permit signal: collect takes the permit (or suspends until it is free), onNext gives it back. */
public interface Sink {
    Object collect(ContinuationImpl continuation);

    void onNext(Object value);
}
