// Replacement of the client runtime: the attributes of one operation call.
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes

public class ExecutionContext : MutableAttributes by mutableAttributes()
