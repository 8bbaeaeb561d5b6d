package org.cocos2d.d;

/**
 * Stand-in for the cocos2d engine's scene (CCScene): the root node that the director runs.
 */
public class c extends org.cocos2d.f.g {
}
