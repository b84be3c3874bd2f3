/*
 * Immutable holder for a single Scope.
 */
package app.state2;

import jobs.Scope;

public final class ServiceHolder {

    public final Scope scope;

    public ServiceHolder(Scope scope) {
        this.scope = scope;
    }
}
