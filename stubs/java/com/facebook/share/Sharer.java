// Stand-in for the Facebook SDK's share result type (no post is ever shared here).
package com.facebook.share;

public interface Sharer {
    final class Result {
        public String getPostId() { return null; }
    }
}
