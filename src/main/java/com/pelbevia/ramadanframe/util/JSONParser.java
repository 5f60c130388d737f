package com.pelbevia.ramadanframe.util;

/**
 * Made by the promotion fetch but never used; the fetch parses with org.json itself.
 */
public class JSONParser {
}
