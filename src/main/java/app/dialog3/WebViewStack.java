/*
 * Keeps WebViewWindow objects in last-in-first-out order, and can call c on every window and empty
 * the stack.
 */
package app.dialog3;

import com.alipay.sdk.widget.WebViewWindow;

import java.util.Stack;

public class WebViewStack {
    public Stack<WebViewWindow> windows;

    public WebViewStack() {
        windows = new Stack<>();
    }

    public WebViewWindow pop() {
        // Throws EmptyStackException when nothing was pushed, so check isEmpty first.
        return windows.pop();
    }

    public void push(WebViewWindow window) {
        windows.push(window);
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    public void dismissAll() {
        if (isEmpty()) {
            return;
        }
        // Stack iterates from bottom to top, so the oldest window gets c first; the stack is
        // cleared only after every call returns.
        for (WebViewWindow window : windows) {
            window.c();
        }
        windows.clear();
    }
}
