// Stand-in for the Facebook SDK's com.facebook.GraphResponse (no member is called).
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
