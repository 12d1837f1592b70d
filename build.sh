#!/bin/sh
# Builds target/app.apk and tests that aapt gives each id of R.java to its resource.
set -e
rm -rf target; mkdir -p target/gen target/classes
aapt package -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.apk
javac -d target/classes $(find src/main/java -name '*.java')
ids() { awk -F'[ =;{]+' '$5=="class"{c=$6} $5=="int"{print c"."$6"="$7}' "$1" | sort; }
ids src/main/java/com/briterix/megacardrivsim/R.java > target/want
ids $(find target/gen -name R.java) > target/got
comm -3 target/want target/got > target/diff
awk -F'\t' '{print ($1 ? "missing: " $1 : "extra: " $2)}' target/diff
pass=$(comm -12 target/want target/got | wc -l)
fail=$(wc -l < target/diff)
if aapt dump badging target/app.apk | grep -q "^application: label='Program' icon='res/drawable/app_icon.png'"
then pass=$((pass + 1)); else echo "badging: wrong label or icon"; fail=$((fail + 1)); fi
echo "$((pass)) passed, $((fail)) failed"
[ "$fail" -eq 0 ]
