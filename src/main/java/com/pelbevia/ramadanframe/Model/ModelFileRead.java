package com.pelbevia.ramadanframe.Model;

/**
 * Element type of the list kept in CheckArraylist; nothing reads or writes its members.
 */
public class ModelFileRead {
}
