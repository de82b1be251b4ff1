// Stand-in for Umeng auto-update (an outside update service): the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
}
