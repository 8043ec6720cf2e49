package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's share platform entry, which is not served: a platform a
 * user clicks to share on.
 */
public class as {
}
