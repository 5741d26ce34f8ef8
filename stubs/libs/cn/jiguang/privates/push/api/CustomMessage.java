/*
 * Stand-in for the custom (in-app) message of the JIGUANG private-cloud push SDK (cn.jiguang.privates),
 * which no registry serves. Plain stand-in: the app's receiver only logs it.
 */
package cn.jiguang.privates.push.api;

public class CustomMessage {
}
