#!/usr/bin/env bash
# Compiles the given source files (paths under src/main/java, or a file listing them after @)
# the way the build does: javac also compiles what they reference. Prints javac's errors;
# exits 0 when all compile. Needs one `mvn -B -q generate-sources` first (AAR classes, R.java).
# usage: build/check.sh src/main/java/a/B.java ... | build/check.sh @list.txt
set -u
cd "$(dirname "$0")/.."
if [ ! -s target/cp.txt ] || [ pom.xml -nt target/cp.txt ]; then
    mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
fi
out=$(mktemp -d)
lombok=$(tr ':' '\n' < target/cp.txt | grep -m1 '/lombok-')
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -processorpath "$lombok" \
    -cp "$(cat target/cp.txt)" \
    -sourcepath src/main/java:stubs:target/generated-sources/r -d "$out" "$@" 2>&1 | grep -v '^Note:'
rc=${PIPESTATUS[0]}
rm -rf "$out"
exit $rc
