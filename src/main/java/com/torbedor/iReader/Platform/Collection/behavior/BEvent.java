package com.torbedor.iReader.Platform.Collection.behavior;

public class BEvent {
}
