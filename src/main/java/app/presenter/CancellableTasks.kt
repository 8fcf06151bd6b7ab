/*
 * Contract for objects that can cancel their pending background work.
 */
package app.presenter

interface CancellableTasks {
    fun cancelTasks()
}
