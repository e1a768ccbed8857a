/*
 * Adds a Bugsnag error callback that puts the value of helper.b(true) into each reported event,
 * under the integration's section. c removes any callback it added before and then adds a new one,
 * so repeated calls leave exactly one in place. b takes that callback off again.
 */
package a.b.a.a.h.d

import a.b.a.a.h.c.a_2
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback
import com.smartlook.sdk.smartlook.integrations.model.BugsnagIntegration

class b(private val integration: BugsnagIntegration) : f(integration) {

    private var onErrorCallback: OnErrorCallback? = null

    /**
     * Because this is lazy, factory() runs only when the first error event reaches the callback.
     */
    private val helperLazy = lazy { a.b.a.a.b.factory() }
    private val helper: a.b.a.a.b by helperLazy

    override fun c(): a_2 {
        onErrorCallback?.let {
            Bugsnag.removeOnError(it)
        }

        onErrorCallback = object : OnErrorCallback {
            override fun onError(event: Event): Boolean {
                event.addMetadata(integration.section(), "Smartlook session dashboard URL", helper.b(true))
                // Returning true keeps the event, so Bugsnag still sends it with the added
                // metadata.
                return true
            }
        }
        onErrorCallback?.let {
            Bugsnag.addOnError(it)
        }

        return a_2.INTEGRATION_SUCCESSFUL
    }

    override fun b() {
        onErrorCallback?.let {
            Bugsnag.removeOnError(it)
        }
    }

    override fun d(): Boolean {
        return false
    }
}
