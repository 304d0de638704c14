/*
 * Scope callback that fills an empty transaction slot from its owner, chosen by kind.
 */
package app.hooks

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope
import io.sentry.android.core.internal.gestures.g

/**
 * Binds a transaction to the scope unless the scope already has one. Kind 8 binds the gesture listener's
 * active transaction; other kinds bind owner itself.
 */
class TransactionScopeAction(private val owner: Any, private val kind: Int, private val scope: IScope) : Scope.IWithTransaction {
    override fun accept(transaction: ITransaction?) {
        if (transaction == null) {
            // For kinds other than 8, owner must be an ITransaction, or the cast throws
            // ClassCastException.
            scope.transaction = if (kind == 8) (owner as g).activeTransaction else owner as ITransaction
        }
    }
}
