/*
 * Pairs each constant with a fixed user-field identifier string returned by getName, e.g.
 * TICKETNUMBER gives "_USERFIELD1"; the numbering does not follow declaration order.
 */
package com.valnevex.j2a.abacusconnector;

public enum AbacusExtendedField {
    BUSINESSTEAMPLANNING("_USERFIELD8"),
    EPICLINK("_USERFIELD16"),
    IMPLEMENTATIONPACKAGE("_USERFIELD11"),
    ISSUETYPE("_USERFIELD9"),
    ISSUEID("_USERFIELD17"),
    PLANNINGID("_USERFIELD10"),
    PRODUCTCOSTCENTER("_USERFIELD14"),
    SUBTOPIC("_USERFIELD2"),
    SYRIUSEXTENSION("_USERFIELD12"),
    SYRIUSRELEASE("_USERFIELD13"),
    TICKETNUMBER("_USERFIELD1"),
    TOPIC("_USERFIELD15");

    private String name;

    private AbacusExtendedField(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
