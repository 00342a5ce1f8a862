/*
 * Holds one membership level with the list of rights it grants.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class MemberRightsEntity {
    public int level;
    public List<MemberRightsInfoEntity> memberRights;
}
