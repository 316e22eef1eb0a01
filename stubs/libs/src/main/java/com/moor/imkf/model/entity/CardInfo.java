// Stand-in for the 7moor SDK's CardInfo (com.moor.imkf.model.entity), written from the app's calls:
// a goods card the app fills for the customer-service chat.
package com.moor.imkf.model.entity;

public class CardInfo {
    public String title;
    public String name;
    public String concent;
    public String icon;
}
