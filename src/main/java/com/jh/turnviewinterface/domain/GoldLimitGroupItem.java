package com.jh.turnviewinterface.domain;

/**
 * An entry of a news item's gold limit group.
 */
public class GoldLimitGroupItem {
}
