package com.networkbench.agent.impl.harvest;

/**
 * Stand-in for the networkbench agent's HarvestAdapter: h.x extends it and uses none of its members.
 */
public class HarvestAdapter {
}
