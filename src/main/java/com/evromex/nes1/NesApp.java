package com.evromex.nes1;

/**
 * The application named by the manifest.
 */
public class NesApp extends NesApplication {
}
