/*
 * Plain holder for a member's level summary: point totals, current and next level, and a
 * LevelInfoEntity list for each level.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class MemberLevelEntity {
    public String contextId;
    public String contextTitle;
    public String contextText;
    public List<LevelInfoEntity> memberPoints;
    public int countPoints;
    public int userLevel;

    public int expirePoints;
    public int nextLevel;
    public int nextSubPoints;
}
