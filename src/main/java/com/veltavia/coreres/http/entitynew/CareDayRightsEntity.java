/*
 * Public-field record of care-day benefits: a customer service flag, an email template and a send
 * day.
 */
package com.veltavia.coreres.http.entitynew;

public class CareDayRightsEntity {

    public boolean customerService;
    public String templateEmail;
    public String sendDay;
}
