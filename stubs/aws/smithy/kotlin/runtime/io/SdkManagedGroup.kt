// Replacement of the client runtime: the resources that a client owns because its config created them.
package aws.smithy.kotlin.runtime.io

import java.io.Closeable
import java.util.Collections
import java.util.WeakHashMap

private val managed: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/** Marks a resource as created by a config, so the client that uses it closes it. */
public fun <T : Closeable> T.manage(): T = also { managed.add(it) }

public class SdkManagedGroup {
    internal val resources = mutableListOf<Closeable>()

    /**
     * Closes at once; smithy-kotlin unshares, closing after the last holder.
     */
    public fun unshareAll() {
        resources.forEach { it.close() }
        resources.clear()
    }
}

public fun SdkManagedGroup.addIfManaged(resource: Any) {
    if (resource is Closeable && resource in managed) resources.add(resource)
}
