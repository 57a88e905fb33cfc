#!/usr/bin/env bash
# Starts the stand-in API server on 127.0.0.1 and the app's launcher activity under Robolectric,
# with reader.api pointing at the server; prints the screen's texts and saves
# target/screenshot.png. Pass -Dport=8090 to pick the server's port (default: any free one).
cd "$(dirname "$0")" && mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
