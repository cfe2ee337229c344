package com.selviro.ai.database.entity;

/**
 * One row per simultaneous-interpretation session: its languages, times and the list of source and
 * translated items, kept as JSON in data.
 */
public class SimulInterpInfoEntity {
    public long id;
    public String title;
    public String srcLanguage;
    public String tranLanguage;
    public long startTime;
    public long endTime;
    public String data;

}
