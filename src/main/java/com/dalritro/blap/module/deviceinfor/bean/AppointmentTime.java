/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.dalritro.blap.module.deviceinfor.bean;

public class AppointmentTime {
}
