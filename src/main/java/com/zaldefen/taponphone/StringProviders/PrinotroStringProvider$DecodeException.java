/*
 * Declares an unchecked exception type that adds no members to those RuntimeException supplies.
 */
package com.zaldefen.taponphone.StringProviders;

public class PrinotroStringProvider$DecodeException extends RuntimeException {
}
