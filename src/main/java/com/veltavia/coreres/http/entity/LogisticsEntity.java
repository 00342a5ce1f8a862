/*
 * Boxed isFree and feeType read null rather than false or 0 when unset; details holds the
 * LogisticsDetailEntity rules.
 */
package com.veltavia.coreres.http.entity;

import java.util.List;

public class LogisticsEntity {

   public Boolean isFree;
   public Integer feeType;
   public String feeTypeStr;

   public List<LogisticsDetailEntity> details;
}
