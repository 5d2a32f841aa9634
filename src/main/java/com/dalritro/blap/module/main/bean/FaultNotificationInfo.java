/*
 * Empty class with no fields or methods.
 */
package com.dalritro.blap.module.main.bean;

public class FaultNotificationInfo {
}
