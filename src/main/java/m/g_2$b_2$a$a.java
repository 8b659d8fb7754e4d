/*
 * Runnable holding one response. run checks the delegate call's p(): if true, it gives the wrapped
 * callback a new IOException("Canceled"); otherwise it passes the response. Either way the g_2.b_2
 * wrapper is the first argument.
 */
package m;

import java.io.IOException;

public class g_2$b_2$a$a implements Runnable {
    public final g_2$b_2$a this$1;
    public final l_2 val$a;

    public g_2$b_2$a$a(g_2$b_2$a callbackWrapper, l_2 response) {
        this.this$1 = callbackWrapper;
        this.val$a = response;
    }

    @Override
    public void run() {
        if (this$1.this$0.b.p()) {
            g_2$b_2$a wrapper = this$1;
            wrapper.val$a.a(wrapper.this$0,
                    new IOException("Canceled"));
        } else {
            g_2$b_2$a wrapper = this$1;
            wrapper.val$a.a(wrapper.this$0,
                    val$a);
        }
    }
}
