#!/usr/bin/env bash
# The start: the stand-in server (stubs/server) on a loopback port, then the app booted under Robolectric from its
# launcher against it (app/src/test/java/com/zenvitor/kzsc/StartApp.java, named by kzsc.baseUrl). StartApp prints
# the activity it reaches and leaves its screenshot in app/target/start.png. Usage: build-support/start.sh [port]
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${1:-8080}
mvn -B -q -f stubs/server/pom.xml compile exec:java -Dexec.args="$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null; wait $SERVER 2>/dev/null || true' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; do
  kill -0 $SERVER 2>/dev/null || { echo "the stand-in server did not start" >&2; exit 1; }
  sleep 1
done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dkzsc.baseUrl="http://127.0.0.1:$PORT/app/"
