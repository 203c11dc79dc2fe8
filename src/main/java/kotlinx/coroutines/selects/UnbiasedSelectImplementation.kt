package kotlinx.coroutines.selects

import kotlin.PublishedApi

/**
 * Select clause engine implementation which, instead of strictly processing clauses in the order they are
 * registered, processes them in random order.
 *
 * When a clause is invoked, its block is not registered immediately: all the passed parameters are
 * saved into a [ClauseData] instance that is added to the list [clauses].
 * Before each [doSelect], the values from [clauses] are shuffled and then registered one by one.
 */
@PublishedApi
public open class UnbiasedSelectImplementation<R> protected constructor () : SelectImplementation<R>(null) {
    private val clauses: MutableList<ClauseData> = ArrayList()

    /**
     * Clauses are shuffled, then registered in that order, so no clause is favoured by its
     * position.
     */
    private fun runClausesShuffled() {
        try {
            clauses.shuffle()
            for (data in clauses) {
                data.register()
            }
        } finally {
            // Cleared even if a registration throws, so stale clauses never reach a later select.
            clauses.clear()
        }
    }

    override operator fun SelectClause0.invoke(block: suspend () -> R) {
        // Zero-argument clauses use PARAM_CLAUSE_0 as their parameter; single-argument clauses
        // pass null.
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, PARAM_CLAUSE_0, block, onCancellationConstructor))
    }

    override operator fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, null, block, onCancellationConstructor))
    }

    override operator fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clauses.add(ClauseData(clauseObject, regFunc, processResFunc, param, block, onCancellationConstructor))
    }

    override suspend fun doSelect(): R {
        runClausesShuffled()
        return super.doSelect()
    }
}
