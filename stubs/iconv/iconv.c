/* Stand-in for libiconv.so, which ZBar's Android build ships and AppActivity loads by name.
 * glibc already provides iconv, so this library only has to load. */
int lansalor_iconv_stub;
