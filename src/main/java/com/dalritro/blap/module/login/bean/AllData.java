/*
 * Empty payload type for uploadLog; any reply data decodes to a fieldless object.
 */
package com.dalritro.blap.module.login.bean;

public class AllData {
}
