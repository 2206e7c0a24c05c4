package com.jh.turnviewinterface.domain;

/**
 * An entry of a news item's authority group.
 */
public class JurisdictionLimitGroupItem {
}
