/*
 * Plain holder for one membership level and its point figures.
 */
package com.veltavia.coreres.http.entitynew;

public class LevelInfoEntity {
    public int level;
    public int levelPoints;
    public int currentLevel;
    public int subPoints;
}
