// Stand-in for the Sentry SDK's propagation context callback: it puts the given context on the scope.
package io.sentry

class d2_2(private val scope: IScope, private val context: PropagationContext, kind: Int) : Scope.IWithPropagationContext {
    override fun accept(propagationContext: PropagationContext) {
        scope.setPropagationContext(context)
    }
}
